/*
 * Holds two String extensions: one pretty-prints a JSON object into url-prefixed chunks of at most
 * 3072 characters for logging, the other looks up a drawable resource id by name in the app's
 * package.
 */
package common.util

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * Pretty-prints a JSON object string and splits it into chunks of at most 3072 characters,
 * each prefixed with [url].
 */
fun String?.logJsonChunks(url: String): ArrayList<String> {
    return when {

        // Null or empty input yields a list holding one empty string, not an empty list.
        this == null || this.isEmpty() ->
            arrayListOf("")

        this.startsWith("{") -> {
            val data: ArrayList<String> = ArrayList()
            try {
                val gson = GsonBuilder().setPrettyPrinting().create()
                val jp = JsonParser()
                val je = jp.parse(this)
                val prettyJson = gson.toJson(je.asJsonObject)
                val limit = 3 * 1024
                if (prettyJson.length <= limit) {
                    // The url is followed by a literal backslash and a newline before the JSON.
                    data.add("$url \\\n $prettyJson")
                } else {
                    var temp2 = prettyJson
                    var temp1: String
                    // Each pass takes the leading 3072 characters as one chunk; the remainder, at
                    // most 3072 long, is added after the loop.
                    while (temp2.length > limit) {
                        temp1 = temp2.substring(0, limit)
                        temp2 = temp2.replace(temp1, "")
                        data.add("$url \\\n $temp1")
                    }
                    data.add("$url \\\n $temp2")
                }
            } catch (e: Exception) {
            }
            data
        }
        else ->
            arrayListOf(this)
    }
}

fun String.getDrawableId(context: Context): Int {
    val packageName = context.applicationInfo.packageName
    // getIdentifier returns 0 when no drawable of this name exists.
    val imgId = context.resources.getIdentifier(this, "drawable", packageName)
    return imgId
}
