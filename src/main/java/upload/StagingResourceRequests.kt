/*
 * Picks how the image body is attached from the Uri scheme, compared without regard to case. A
 * file Uri is opened from its path as a read-only ParcelFileDescriptor, a content Uri is wrapped
 * directly, and any other scheme throws h_2. Both accepted branches put the resource under the
 * "file" key and pass the token and callback through to GraphRequest.
 */
package upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.internal.j0_2
import f1.h_2
import f1.t_2
import java.io.File

/**
 * Builds a POST request to "me/staging_resources" that uploads an image given by a file:// or content:// Uri.
 */
object StagingResourceRequests {
    @JvmStatic
    fun createStagingRequest(token: AccessToken?, uri: Uri, callback: j0_2?): GraphRequest {
        val path = uri.path
        val httpMethod = t_2.POST
        if ("file".equals(uri.scheme, ignoreCase = true) && path != null) {
            val descriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
            val resource = GraphRequest.ParcelableResourceWithMimeType(descriptor)
            val params = Bundle(1)
            params.putParcelable("file", resource)
            return GraphRequest(token, "me/staging_resources", params, httpMethod, callback)
        }
        // A file Uri with a null path also reaches this check, and because its scheme is not
        // content, it throws.
        if (!"content".equals(uri.scheme, ignoreCase = true)) {
            throw h_2("The image Uri must be either a file:// or content:// Uri")
        }
        val resource = GraphRequest.ParcelableResourceWithMimeType(uri)
        val params = Bundle(1)
        params.putParcelable("file", resource)
        return GraphRequest(token, "me/staging_resources", params, httpMethod, callback)
    }
}
