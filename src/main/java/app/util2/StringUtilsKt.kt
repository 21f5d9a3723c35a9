/*
 * String helpers for logging and display that accept a nullable receiver and always return a
 * non-null result: chunking JSON bodies for logs, masking values, and parsing colors.
 */
package app.util2

import android.graphics.Color
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

// Pretty-prints a JSON body and splits it into chunks of at most 3072 chars, each prefixed with the url.
fun String?.splitLogMessage(url: String): ArrayList<String> {
    if (this == null || this.isEmpty()) {
        return arrayListOf("")
    }
    // Only text starting with "{" is parsed as JSON; anything else is returned unchanged as one
    // element.
    if (this.startsWith("{")) {
        val arrayList = ArrayList<String>()
        try {
            val parser = GsonBuilder().setPrettyPrinting().create()
            val jsonElement = JsonParser().parse(this)
            var jsonData = parser.toJson(jsonElement.asJsonObject)
            if (jsonData.length <= 3072) {
                arrayList.add(url + " \\\n " + jsonData)
            } else {
                // Example: a 7000-char pretty-printed body yields chunks of 3072, 3072 and 856
                // chars.
                while (jsonData.length > 3072) {
                    val logMessageLeft = jsonData.substring(0, 3072)
                    jsonData = jsonData.replace(logMessageLeft, "")
                    arrayList.add(url + " \\\n " + logMessageLeft)
                }
                arrayList.add(url + " \\\n " + jsonData)
            }
        } catch (e : java.lang.Exception){

        }

        // If parsing throws, as for malformed JSON, the error is ignored and the list may be
        // empty.
        return arrayList
    }
    return arrayListOf(this)
}

fun String?.maskSensitive():String{
    // The literal text "null" is masked like a missing value; e.g. "abcdefghij" becomes
    // "abc****ghij" and "abcd" becomes "a****".
    var result = if (this == "null" || isNullOrEmpty()){
        "***"
    }else{
        if (length >= 7) {
            "${this.substring(0, 3)}****${this.substring(
                this.length - 4,
                this.length
            )}"
        } else {
            "${this.substring(0, 1)}****"
        }
    }
    return result
}

// Falls back to the default color string, and to white if that one fails too.
@JvmOverloads
fun String?.parseColor(defaultColorString: String = "#FFFFFF"): Int {
    // A null or unparseable receiver falls back to the default; @JvmOverloads adds a Java overload
    // without the default argument.
    return try {
        if (this != null) {
            Color.parseColor(this)
        } else {
            defaultColorString.parseColor()
        }
    } catch (e: Exception) {
        defaultColorString.parseColor()
    }
}
