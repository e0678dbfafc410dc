/*
 * Builds a ViewBinding by reflection from the binding class named as a type argument somewhere in
 * the owner's superclass chain, then calls that class's static inflate. The first overload calls
 * inflate(LayoutInflater), giving a root with no parent. The second calls the three-argument
 * inflate with the list parent and false, so the row gets params from the parent without being
 * added. Both go through withGenericBindingClass, which finds the class and hands it to a lambda
 * that picks the overload.
 */
package com.norletec.novice_learning.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norletec.novice_learning.base.BaseQuickBindingAdapter
import java.lang.reflect.ParameterizedType

/**
 * 根据泛型参数反射创建ViewBinding
 *
 * 从genericOwner的父类泛型里找到ViewBinding的子类，调用它生成的静态inflate方法
 */
object ViewBindingUtil {

    /**
     * Activity用：不挂到父布局
     */
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB =
        withGenericBindingClass(genericOwner) { clazz ->
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)
        }

    /**
     * 列表item用：按父布局的LayoutParams创建，但不添加进去；VB取自adapter的泛型
     */
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: BaseQuickBindingAdapter<*, VB>, parent: ViewGroup): VB =
        withGenericBindingClass(genericOwner) { clazz ->
            clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, LayoutInflater.from(parent.context), parent, false)
        }

    /**
     * For example, an owner whose class extends Base<String, ItemLearningQuestionBinding> has
     * String skipped and ItemLearningQuestionBinding passed to block. The cast to VB is unchecked,
     * so a mismatched type fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <VB : ViewBinding> withGenericBindingClass(genericOwner: Any, block: (Class<*>) -> Any): VB {
        // 从子类往上找，第一个是ViewBinding的泛型参数
        var clazz: Class<*>? = genericOwner.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                for (argument in type.actualTypeArguments) {
                    // Only plain Class arguments count; a type variable or nested parameterized
                    // type is skipped, so the binding class must be written concretely in some
                    // superclass declaration.
                    if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                        return block(argument) as VB
                    }
                }
            }
            // Climbing lets a subclass that declares no type arguments of its own still find the
            // binding fixed by an ancestor.
            clazz = clazz.superclass
        }
        // Reached when no class up to Object names a ViewBinding subtype, for example when the
        // binding is left as a type variable.
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }
}
