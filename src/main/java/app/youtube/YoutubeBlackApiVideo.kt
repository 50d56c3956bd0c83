/*
 * Builds a video search item by scraping a watch page's HTML. The page is split into its embedded
 * script blobs: the initial-data blob gives the title and view count, and the player-response blob
 * gives the length and description. Each blob is parsed into a partial video whose unfilled fields
 * hold empty strings or -1, and parse merges those parts into one result. The class also answers
 * the SearchItem type queries as a video.
 */
package app.youtube

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.util.regex.Pattern

class YoutubeBlackApiVideo(
    val id: String,
    val title: String,
    val duration: String,
    val date: String,
    val views: Long,
    val description: String,
    val live: Boolean,
    val owner: String
) : SearchItem {
    /**
     * Derived from id once at construction; equals and hashCode leave it out, which stays
     * consistent because it depends only on id.
     */
    val thumbnailUrl: String = "https://i.ytimg.com/vi/$id/hqdefault.jpg"

    override fun isVideo(): Boolean
        = true

    override fun asChannel(): SearchChannel?
        = null

    override fun isChannel(): Boolean
        = false

    override fun asVideo(): YoutubeBlackApiVideo
        = this

    /**
     * Equality covers all eight constructor fields, the same fields hashCode folds in, so equal
     * videos hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YoutubeBlackApiVideo) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (duration != other.duration) return false
        if (date != other.date) return false
        if (views != other.views) return false
        if (description != other.description) return false
        return if (live != other.live) false else owner == other.owner
    }

    override fun isPlaylist(): Boolean
        = false

    override fun asPlaylist(): SearchPlaylist?
        = null

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + views.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + if (live) 1 else 0
        result = 31 * result + owner.hashCode()
        return result
    }

    override fun toString(): String {
        return ("YoutubeBlackApiVideo(id=" + id + ", title=" + title + ", duration=" + duration + ", date=" + date
                + ", views=" + views + ", description=" + description + ", live=" + live + ", owner=" + owner + ")")
    }

    companion object {
        /**
         * response is the full watch-page text; the result is null when no title could be read
         * from it.
         */
        fun create(videoId: String, response: String): YoutubeBlackApiVideo? {
            return YoutubeParser.parse(videoId, response)
        }
    }

    private object YoutubeParser {
        /**
         * A title is either one simpleText or a runs array, of which only the first run's text is
         * kept; if neither key exists, the JSONException thrown here is caught in
         * parseInitialData.
         */
        private fun parseTitle(obj: JSONObject): String {
            val titleJsonObject = obj.getJSONObject("title")
            return if (titleJsonObject.has("simpleText"))
                titleJsonObject.getString("simpleText")
            else
                titleJsonObject.getJSONArray("runs").getJSONObject(0).getString("text")
        }

        fun parse(youtubeId: String, response: String): YoutubeBlackApiVideo? {
            // The watch page assigns its embedded JSON blobs as window["..."] = ...
            val tmp = response.split(Pattern.quote("window[\"").toRegex()).dropLastWhile { it.isEmpty() }
            // Each piece begins with the blob's key, so it is matched below by the key it
            // contains.
            val datas = tmp.toTypedArray()
            // views ends up -1 only when no initial data was read, and then the title is empty too
            // and null is returned.
            var title = ""
            var duration = ""
            var description = ""
            var views: Long = -1
            for (data in datas) {
                if (data.contains("ytInitialData")) {
                    // replace removes every occurrence of the prefix, leaving the text to start at
                    // the JSON object.
                    val object1 = data.replace("ytInitialData\"] = ", "")
                    // A failed initial-data parse aborts the whole result, while a failed player
                    // response is just skipped; a later matching piece overwrites earlier values.
                    val video = parseInitialData(youtubeId, object1) ?: return null
                    title = video.title
                    views = video.views
                } else if (data.contains("ytInitialPlayerResponse")) {
                    val object1 = data.replace("ytInitialPlayerResponse\"] = (", "")
                    val video = parsePlayerResponse(youtubeId, object1)
                    if (video != null) {
                        duration = video.duration
                        description = video.description
                    }
                }
            }
            // Title is the only required field; date and owner are always empty and live always
            // false here.
            return if (title != "")
                YoutubeBlackApiVideo(youtubeId, title, duration, "", views, description, false, "")
            else
                null
        }

        // The tokener reads the first object only, so the script text after it is left out, and
        // a semicolon inside a string value stays in it; the player response is read the same way.
        private fun parseInitialData(videoId: String, response: String): YoutubeBlackApiVideo? {
            try {
                val jObject = JSONObject(JSONTokener(response))
                val engagementArray = jObject.getJSONObject("contents")
                    .getJSONObject("twoColumnWatchNextResults")
                    .getJSONObject("results")
                    .getJSONObject("results")
                    .getJSONArray("contents")

                val engDataCount = engagementArray.length()

                // Only the first item holding videoPrimaryInfoRenderer is used.
                for (j in 0 until engDataCount) {
                    val item = engagementArray.getJSONObject(j)

                    if (item.has("videoPrimaryInfoRenderer")) {
                        val primaryInfo = item.getJSONObject("videoPrimaryInfoRenderer")

                        val title = parseTitle(primaryInfo)
                        val viewCount = primaryInfo.getJSONObject("viewCount")
                        val videoViewCountRenderer = viewCount.getJSONObject("videoViewCountRenderer")
                        val views = videoViewCountRenderer.getJSONObject("viewCount")
                        val repeatViewText = views.getString("simpleText")
                        // A count that parseViews cannot turn into a Long throws
                        // NumberFormatException, which this catch, limited to JSONException, does
                        // not handle.
                        val viewCountLong = parseViews(repeatViewText)
                        return YoutubeBlackApiVideo(videoId, title, "", "", viewCountLong, "", false, "")
                    }
                }
            } catch (ignored: JSONException) {
            }

            return null
        }

        private fun parsePlayerResponse(videoId: String, response: String): YoutubeBlackApiVideo? {
            try {
                val jObject = JSONObject(JSONTokener(response))
                val videoDetails = jObject.getJSONObject("videoDetails")
                val lengthSeconds = videoDetails.getString("lengthSeconds")
                val description = videoDetails.getString("shortDescription")
                // For example, lengthSeconds "3725" becomes 62:05, because minutes are not carried
                // into hours; a non-numeric value throws NumberFormatException, which is not
                // caught here.
                val duration = formatDuration(lengthSeconds)
                return YoutubeBlackApiVideo(videoId, "", duration, "", -1, description, false, "")
            } catch (ignored: JSONException) {
            }

            return null
        }

        // Formats a number of seconds as m:ss
        private fun formatDuration(seconds: String): String {
            val secondsInt = Integer.parseInt(seconds)
            val second = secondsInt % 60
            // Seconds under 10 get a leading zero, so 125 gives 2:05 rather than 2:5.
            return (secondsInt / 60).toString() + ":" + (if (second < 10) "0" else "") + second
        }

        /**
         * Turns a view-count label into a number by deleting words and separators, then keeping
         * only digits; for example, "1,234,567 views" loses the word, the commas and the space,
         * giving 1234567.
         */
        fun parseViews(simpleText: String): Long {
            var dataProceed = simpleText
            // Plural forms are removed before singular ones, so no trailing s is left behind.
            dataProceed = dataProceed.replace("vues", "").replace("views", "").replace("vue", "")
                .replace("view", "").replace(",", "").replace(".", "")
            dataProceed = dataProceed.replace("\\s".toRegex(), "").replace("\u00A0", "")
            // A label reduced to just No or Aucune counts as zero views, as does a blank result.
            if ("No" == dataProceed || "Aucune" == dataProceed || dataProceed.trim() == "")
                return 0
            dataProceed = dataProceed.lowercase()
            // After this only digits can remain, since the dots were already removed above.
            dataProceed = dataProceed.replace("[^\\d.]".toRegex(), "")
            // Strip leading and trailing control characters and spaces
            var startIndex = 0
            var endIndex = dataProceed.length - 1
            var isStart = true
            // The loop first moves startIndex past characters at or below space, then walks
            // endIndex back the same way; on an empty string endIndex is -1 and the loop never
            // runs.
            while (startIndex <= endIndex) {

                val charAt = dataProceed[if (isStart) startIndex else endIndex]
                val isWhiteSpace = charAt <= ' '
                if (isStart) {
                    if (!isWhiteSpace) {
                        isStart = false
                    } else {
                        startIndex++
                    }
                } else {
                    if (!isWhiteSpace) {
                        break
                    } else {
                        endIndex--
                    }
                }
            }
            dataProceed = dataProceed.subSequence(startIndex, endIndex + 1).toString()
            // An empty result gives 0; more than 19 digits makes parseLong throw.
            return if ("" == dataProceed) 0 else java.lang.Long.parseLong(dataProceed)
        }
    }
}
