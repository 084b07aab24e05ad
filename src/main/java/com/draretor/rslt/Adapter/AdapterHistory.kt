/*
 * Fills list rows for withdrawal history. Each row is either reused or inflated from the given
 * layout, and it shows the date, amount and status strings of one WdAppealList entry.
 */
package com.draretor.rslt.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.draretor.rslt.R
import com.draretor.rslt.model.HistoryResponce

class AdapterHistory(context: Context, private val resource: Int, list: ArrayList<HistoryResponce>) :
    ArrayAdapter<HistoryResponce>(context, resource, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Passing false for attachToRoot leaves the row unattached, because the ListView adds the
        // returned view itself.
        val row = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        // The same position indexes both the adapter's items and the chosen item's wdAppealLists.
        val item = getItem(position)!!.wdAppealLists[position]
        row.findViewById<TextView>(R.id.date_txt)!!.text = item.date
        row.findViewById<TextView>(R.id.amount_txt)!!.text = item.amount
        row.findViewById<TextView>(R.id.status_txt)!!.text = item.status
        return row
    }
}
