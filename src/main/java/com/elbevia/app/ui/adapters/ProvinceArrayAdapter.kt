/*
 * Keeps its own province list in place of the superclass's storage. getCount and getItem read that
 * list, so the value of a chosen entry is the province abbreviation, while each row shows the
 * province's display name.
 */
package com.elbevia.app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.elbevia.app.R
import com.elbevia.app.data.entity.users.Province

class ProvinceArrayAdapter(context: Context): ArrayAdapter<String>(context, R.layout.item_province) {

    private var provinceList: List<Province> = emptyList()


    override fun getItem(position: Int) = provinceList[position].abbreviation

    override fun getCount() = provinceList.size


    fun addList(list: List<Province>) {
        provinceList = list
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val layoutInflater = LayoutInflater.from(context)

        // A new row is inflated on each call, and convertView is not reused.
        val viewItem = layoutInflater.inflate(R.layout.item_province, parent, false)

        viewItem.findViewById<TextView>(R.id.text).text = provinceList[position].displayName

        return viewItem
    }

}
