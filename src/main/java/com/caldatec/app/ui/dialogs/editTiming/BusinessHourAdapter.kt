/*
 * Binds a list of per-day business hours to RecyclerView rows, each with a day checkbox and
 * from/to fields filled through a TimePickerDialog. onBindViewHolder attaches three click
 * listeners per row; they share start and end times captured for that row, check that the end lies
 * after the start, and pass each accepted change to HourModel().addToList with the row position.
 * The companion flag isSameForAll is shared by every adapter instance. While it is set, each bind
 * copies the first entry's hours onto the row, and each accepted pick rebinds all rows. ViewHolder
 * caches the row views and formats picked times as 12-hour text.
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

class BusinessHourAdapter(
    private val list: List<HourModel.BusinessHour>, private val context: Activity,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Lives in the companion object, so one value holds for every adapter and survives when an
         * adapter is recreated.
         */
        var isSameForAll = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_business_hour, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // Zero means no time has been picked for this row since it was last bound. These locals
        // are captured by the listeners below, so each rebind resets them.
        var startTime: Long = 0
        var endTime: Long = 0
        viewHolder.day.text = LanguageConst.convertDay(list[position].day)
        viewHolder.from.hint = LanguageConst.FROM
        viewHolder.to.hint = LanguageConst.TO
        viewHolder.from.text = list[position].from
        viewHolder.to.text = list[position].to
        if (!list[position].from.isNullOrEmpty() && !list[position].to.isNullOrEmpty()) {
            viewHolder.day.isChecked = true
        }
        // Every row takes the hours of the first day
        if (isSameForAll) {
            // The first entry's hours are also passed to addToList for this position, so every day
            // gets the same from/to values as the first day.
            viewHolder.day.isChecked = isSameForAll
            viewHolder.from.text = list[0].from
            viewHolder.to.text = list[0].to
            HourModel().addToList(
                position,
                HourModel.BusinessHour(HourModel.days[position], list[0].from, list[0].to)
            )
        }
        viewHolder.from.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Picking a time only works while the day is checked.
                if (viewHolder.day.isChecked) {
                    val calendar = Calendar.getInstance()
                    TimePickerDialog(
                        context, object : TimePickerDialog.OnTimeSetListener {
                            override fun onTimeSet(
                                view: TimePicker?,
                                hourOfDay: Int,
                                minute: Int,
                            ) {
                                calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                                calendar[Calendar.MINUTE] = minute
                                startTime = calendar.timeInMillis
                                // The start is rejected only when an end was already picked and is
                                // not later than it. For example, an end of 08:30 followed by a
                                // start of 09:00 clears the field and shows the snackbar.
                                if (endTime != 0L && endTime <= startTime) {
                                    viewHolder.from.text = ""
                                    CustomSnackbar.make(
                                        LanguageConst.INVALID_START_TIME, context
                                    )
                                } else {
                                    HourModel().addToList(
                                        position, HourModel.BusinessHour(
                                            HourModel.days[position],
                                            viewHolder.formatDate(calendar.timeInMillis),
                                            viewHolder.to.text.toString()
                                        )
                                    )
                                    viewHolder.from.text =
                                        viewHolder.formatDate(calendar.timeInMillis)
                                    // This rebind makes every row run the isSameForAll branch
                                    // again with the first entry's hours.
                                    if (isSameForAll) {
                                        notifyDataSetChanged()
                                    }
                                }
                            }
                        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                        Calendar.getInstance().get(Calendar.MINUTE), false
                    ).show()
                }
            }

        })
        viewHolder.to.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (viewHolder.day.isChecked) {
                    val calendar = Calendar.getInstance()
                    TimePickerDialog(
                        context, object : TimePickerDialog.OnTimeSetListener {
                            override fun onTimeSet(
                                view: TimePicker?,
                                hourOfDay: Int,
                                minute: Int,
                            ) {
                                calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                                calendar[Calendar.MINUTE] = minute
                                endTime = calendar.timeInMillis
                                // When no start has been picked since the bind, startTime is 0, so
                                // any picked end passes. Both calendars start from the current
                                // date, so only the hour and minute decide the comparison.
                                if (startTime < endTime) {
                                    HourModel().addToList(
                                        position, HourModel.BusinessHour(
                                            HourModel.days[position],
                                            viewHolder.from.text.toString(),
                                            viewHolder.formatDate(calendar.timeInMillis)
                                        )
                                    )
                                    viewHolder.to.text =
                                        viewHolder.formatDate(calendar.timeInMillis)
                                    if (isSameForAll) {
                                        notifyDataSetChanged()
                                    }
                                } else {
                                    // The same INVALID_START_TIME message is shown for a rejected
                                    // end time.
                                    viewHolder.to.text = ""
                                    CustomSnackbar.make(
                                        LanguageConst.INVALID_START_TIME, context
                                    )
                                }
                            }
                        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                        Calendar.getInstance().get(Calendar.MINUTE), false
                    ).show()
                }
            }
        })


        viewHolder.day.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The checkbox has already toggled when this runs. Unchecking it clears both
                // fields and passes empty hours for that day.
                if (!viewHolder.day.isChecked) {
                    viewHolder.from.text = ""
                    viewHolder.to.text = ""
                    HourModel().addToList(
                        position,
                        HourModel.BusinessHour(HourModel.days[position], "", "")
                    )
                }
            }

        })
    }

    /**
     * Looks up the row's views once in init, so binding does not search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val day: CheckBox
        val from: TextView
        val to: TextView

        init {
            day = itemView.findViewById(R.id.day)
            from = itemView.findViewById(R.id.from)
            to = itemView.findViewById(R.id.to)
        }

        /**
         * Uses the "hh:mm a" pattern in the default locale; for example, 14:05 becomes "02:05 PM"
         * in an English locale. If formatting throws, the exception text is returned in place of a
         * time.
         */
        fun formatDate(timeStamp: Long): String {
            try {
                val simpleDate = SimpleDateFormat("hh:mm a")
                return simpleDate.format(Date(timeStamp))
            } catch (ex: Exception) {
                return ex.toString()
            }
        }

    }
}
