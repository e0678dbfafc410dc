/*
 * Declares an empty class with no body, constructor or supertype.
 */
package com.norletec.novice_learning

class AaaaActivity
