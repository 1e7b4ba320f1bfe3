/*
 * Stores weekly business hours as a list of day entries held in the companion object, so every
 * HourModel instance works on the same list. getHours clears and refills that list, either from a
 * JSON array string or with one empty entry per name in days. addToList then edits it, and
 * getJsonString writes it back as a JSON array text that getHours can read. timeFromDay reloads
 * the list from a string, so any unsaved edits are lost.
 */
package com.caldatec.app.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caldatec.app.util.LanguageConst

class HourModel {
    data class BusinessHour(val day: String, val from: String?, val to: String?)

    /**
     * Any entry with the same day is replaced in place and pos is ignored. Otherwise the new entry
     * is inserted at pos, which must lie in 0..size or ArrayList.add throws.
     */
    fun addToList(pos: Int, businessHour: BusinessHour) {

        if (businessHourList.any { it.day == businessHour.day }) {

            for (i in 0 until businessHourList.size) {

                if (businessHourList[i].day == businessHour.day) {

                    businessHourList[i] = businessHour //updating

                }

            }
        } else
            businessHourList.add(pos, businessHour) //addingnew
    }

    /**
     * An empty string yields seven entries, Sun to Sat, with null times. The shared list itself is
     * returned, so a caller's reference changes on later calls.
     */
    fun getHours(string : String): List<BusinessHour> {
        businessHourList.clear()
        if (string.isEmpty()) {
            for (i in days.indices)
                businessHourList.add(BusinessHour(days[i], null, null))
        } else
            businessHourList.addAll(
                Gson().fromJson(
                    string,
                    Array<BusinessHour>::class.java
                ).toList()
            )

        return businessHourList
    }

    /**
     * Null times are written as JSON null, and the entries keep their list order.
     */
    fun getJsonString(): String {
        val objs = ArrayList<JsonObject>()

        for (i in 0 until businessHourList.size) {
            val obj = JsonObject()
            obj.addProperty("day", businessHourList[i].day)
            obj.addProperty("from", businessHourList[i].from)
            obj.addProperty("to", businessHourList[i].to)
            objs.add(obj)
        }
        return objs.toString()
    }



    /**
     * Returns the first entry for day that has a non-empty from. For example, Mon with 09:00 to
     * 17:00 gives the converted day, two spaces, then "09:00 - 17:00". Parse errors are printed
     * and give null.
     */
    fun timeFromDay(day: String,list: String): String? {
        try {
            var hours = getHours(list)
            if (hours.any { it.day == day }) {
                for (i in 0 until hours.size) {
                    if (hours[i].day == day && !hours[i].from.isNullOrEmpty())
                        return "${LanguageConst.convertDay(hours[i].day)}  ${hours[i].from} - ${hours[i].to}"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        val days = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
        val daysAr = listOf(
            "\u0627\u0644\u0623\u062D\u062F",
            "\u0627\u0644\u0625\u062B\u0646\u064A\u0646",
            "\u0627\u0644\u062B\u0644\u0627\u062B\u0627\u0621",
            "\u0627\u0644\u0623\u0631\u0628\u0639\u0627\u0621",
            "\u0627\u0644\u062E\u0645\u064A\u0633",
            "\u0627\u0644\u062C\u0645\u0639\u0629",
            "\u0627\u0644\u0633\u0628\u062A"
        )

         /**
          * Shared by all instances and overwritten by getHours.
          */
         val businessHourList = ArrayList<BusinessHour>()


    }
}
