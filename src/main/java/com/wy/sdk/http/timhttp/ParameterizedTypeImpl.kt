/*
 * Describes a generic type such as List<String> from a raw class plus its type arguments, with no
 * owner type.
 */
package com.wy.sdk.http.timhttp

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl : ParameterizedType {
    constructor(raw : Class<*>?, args : Array<Type>) {
        this.raw = raw
        this.args = args
    }

    private val raw: Class<*>?
    private val args: Array<Type>

    override fun getActualTypeArguments(): Array<Type> = args

    override fun getOwnerType(): Type? = null

    /**
     * Throws if raw was passed in as null.
     */
    override fun getRawType(): Type = raw!!
}
