/*
 * Event payload that carries an Int pos together with the updated UserModel.
 */
package com.caldatec.app.model

data class BusinessUpdateEvent(val pos:Int,val business:UserModel)
