// Stand-in for Firebase's protobuf encoder (not served here; renamed into this package): writes an object's text form.
package encoders;

import java.io.IOException;
import java.io.OutputStream;

public class ProtoEncoder {
    public void encode(Object value, OutputStream out) throws IOException {
        out.write(String.valueOf(value).getBytes("UTF-8"));
    }
}
