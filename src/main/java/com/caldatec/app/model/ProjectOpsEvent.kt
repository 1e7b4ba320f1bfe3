package com.caldatec.app.model

/**
 * Project operation event contains the affected project, its position and the operation type
 * */
data class ProjectOpsEvent(val project: Project?,val pos:Int?,val opType:String) {

}
