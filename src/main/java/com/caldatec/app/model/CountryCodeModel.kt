/*
 * Supplies a fixed set of dialing prefixes, each paired with a flag emoji, as CountryCode values.
 */
package com.caldatec.app.model

class CountryCodeModel {
    /**
     * Each call builds a new six-entry list in the order shown.
     */
    fun getCountryCodes() : ArrayList<CountryCode>{
        val list = ArrayList<CountryCode>()
        list.add(CountryCode("🇧🇭", "+973"))
        list.add(CountryCode("🇶🇦", "+974"))
        list.add(CountryCode("🇸🇦", "+966"))
        list.add(CountryCode("🇰🇼", "+965"))
        list.add(CountryCode("🇦🇪", "+971"))
        list.add(CountryCode("🇴🇲", "+968"))
        return list
    }

   data class CountryCode(val flag : String,
                          val code : String)
}
