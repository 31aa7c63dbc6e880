/*
 * Element of type groupSystem with no fields or behaviour of its own.
 */
package com.wy.sdk.message

/**
 * 群系统消息
 */
class IIMGroupSystemElem : IIMElem(){
    init
    {
        this.type = IIMElemType.groupSystem
    }

}
