/*
 * Event payload holding one flag that says whether the account is a business.
 */
package com.caldatec.app.model

data class BusinessAccountEvent (val isBusinessAccount:Boolean)
