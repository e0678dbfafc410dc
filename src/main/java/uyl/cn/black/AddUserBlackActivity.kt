/*
 * Declares an empty class with no members, supertype or behavior.
 */
package uyl.cn.black

class AddUserBlackActivity {
}
