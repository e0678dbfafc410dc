package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Stand-in for RxHttp's ParameterizedTypeImpl (rxhttp.wrapper.entity.ParameterizedTypeImpl): builds a generic type such
 * as `Base<User>` at run time, written `ParameterizedTypeImpl[Base::class.java, User::class.java]`, for Gson to read.
 */
class ParameterizedTypeImpl(
    private val raw: Type,
    private val arguments: Array<out Type>
) : ParameterizedType {

    override fun getRawType(): Type = raw

    override fun getActualTypeArguments(): Array<Type> = arrayOf(*arguments)

    override fun getOwnerType(): Type? = null

    override fun toString(): String = raw.typeName + arguments.joinToString(", ", "<", ">") { it.typeName }

    companion object {
        @JvmStatic
        operator fun get(rawType: Type, vararg actualTypeArguments: Type) = ParameterizedTypeImpl(rawType, actualTypeArguments)
    }
}
