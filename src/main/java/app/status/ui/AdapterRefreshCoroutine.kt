package app.status.ui

class AdapterRefreshCoroutine(private val fragment: ImagesFragment): suspend (Any?) -> Unit
{
    override suspend fun invoke(p1: Any?)
    {
        val value = p1 as String?
        val isDownloadKey = value == "download"
        // "download" refreshes only once the adapter exists, "directory" and "W4BImage" refresh
        // without that check, and any other key is ignored.
        when
        {
            ((isDownloadKey && fragment.adapterReady()) || value == "directory") -> fragment.adapter.notifyDataSetChanged()
            value == "W4BImage" -> fragment.adapter.notifyDataSetChanged()
        }
    }
}
