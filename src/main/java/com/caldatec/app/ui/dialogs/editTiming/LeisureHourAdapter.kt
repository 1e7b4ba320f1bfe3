/*
 * Shows one row per business-hour entry, each with a day checkbox and "from" and "to" time fields,
 * and writes every change back through HourModel().addToList at that row's position.
 * onBindViewHolder fills a row from the list, or from the first entry while the shared
 * isSameForAll flag is set, and then wires three click listeners. The "to" picker accepts only a
 * time later than the start time picked during the same binding. Unchecking the day clears both
 * fields and stores empty times. While isSameForAll is set, saving a time calls
 * notifyDataSetChanged so that all rows rebind.
 */
package com.caldatec.app.ui.dialogs.editTiming

import android.app.Activity
import android.app.TimePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.TimePicker

import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.model.HourModel
import com.caldatec.app.util.LanguageConst

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Row count follows the given list, and context is used for inflating rows, building dialogs and
 * showing snackbars.
 */
class LeisureHourAdapter(
    private val list: List<HourModel.BusinessHour>,
    val context: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * This flag lives in the companion, so it is shared by every instance of the adapter.
         * While it is true, binding copies the first entry's times into each row.
         */
        var isSameForAll = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.layout_business_hour, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Start time picked in the "from" dialog, checked by the "to" dialog
        var startTime: Long = 0
        val holder = holder as ViewHolder

        holder.day.text = LanguageConst.convertDay(list[position].day)
        holder.from.hint = LanguageConst.FROM
        holder.to.hint = LanguageConst.TO

        holder.from.text = list[position].from
        holder.to.text = list[position].to


        if (!list[position].from.isNullOrEmpty() && !list[position].to.isNullOrEmpty()) {
            holder.day.isChecked = true
        }

        // Each row shows list[0]'s times, and the same pair is written to the model at this
        // position under HourModel.days[position].
        if (isSameForAll) {
            holder.day.isChecked = isSameForAll

            holder.from.text = list[0].from
            holder.to.text = list[0].to

            HourModel().addToList(
                position,
                HourModel.BusinessHour(
                    HourModel.days[position],
                    list[0].from,
                    list[0].to
                )
            )
        }


        holder.from.setOnClickListener {
            // Pickers open only while the day is checked. They start at the current time and use
            // 12-hour mode because the last argument is false.
            if (holder.day.isChecked) {
                val calendar = Calendar.getInstance()
                TimePickerDialog(context, object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendar.set(Calendar.MINUTE, minute)
                        // Only hour and minute are overwritten, so both times fall on today's
                        // date and compare by clock time.
                        startTime = calendar.timeInMillis
                        // Stores the newly picked start time together with whatever the row's "to"
                        // field currently shows.
                        HourModel().addToList(
                            position,
                            HourModel.BusinessHour(
                                HourModel.days[position], holder.formatDate(
                                    calendar.timeInMillis
                                ), holder.to.text.toString()
                            )
                        )
                        holder.from.text = holder.formatDate(calendar.timeInMillis)
                        if (isSameForAll) {
                            notifyDataSetChanged()
                        }
                    }

                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), false).show()
            }
        }


        holder.to.setOnClickListener {
            if (holder.day.isChecked) {
                val calendar = Calendar.getInstance()
                TimePickerDialog(
                    context,
                    object : TimePickerDialog.OnTimeSetListener {
                        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                            calendar.set(Calendar.MINUTE, minute)
                            val endTime = calendar.timeInMillis

                            // startTime is local to this binding and starts at 0, so any end time
                            // passes if no start was picked since the last bind. With a start of
                            // 09:00 AM, an end of 08:30 AM fails, which clears the field and shows
                            // INVALID_START_TIME.
                            if (endTime > startTime) {

                                HourModel().addToList(
                                    position,
                                    HourModel.BusinessHour(
                                        HourModel.days[position],
                                        holder.from.text.toString(),
                                        holder.formatDate(calendar.timeInMillis)
                                    )
                                )
                                holder.to.text = holder.formatDate(calendar.timeInMillis)
                                if (isSameForAll) {
                                    notifyDataSetChanged()
                                }
                            } else {
                                holder.to.text = ""
                                CustomSnackbar.make(
                                    LanguageConst.INVALID_START_TIME,
                                    context
                                )
                            }
                        }

                    },
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                    Calendar.getInstance().get(Calendar.MINUTE),
                    false
                ).show()


            }
        }


        holder.day.setOnClickListener {
            // The listener runs after the checkbox has toggled, so an unchecked state means the
            // user just cleared it. Checking the box again stores nothing until times are picked.
            if (!holder.day.isChecked) {
                holder.from.text = ""
                holder.to.text = ""
                HourModel().addToList(
                    position,
                    HourModel.BusinessHour(HourModel.days[position], "", "")
                )
            }
        }

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val day = itemView.findViewById<CheckBox>(R.id.day)
        val from = itemView.findViewById<TextView>(R.id.from)
        val to = itemView.findViewById<TextView>(R.id.to)


        /**
         * Formats a timestamp as a 12-hour clock time with an AM/PM marker in the default locale,
         * so 13:05 becomes "01:05 PM". If anything throws, it returns the exception's text instead
         * of a time.
         */
        fun formatDate(timeStamp: Long): String {
            return try {
                val sdf = SimpleDateFormat("hh:mm a")
                val netDate = Date(timeStamp)
                sdf.format(netDate)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
