// Stand-in for a protobuf-lite message (not served here; renamed into this package).
package proto;

import com.google.protobuf.CodedOutputStream;

public interface ProtoMessage {
    int getSerializedSize(Object schema);

    void writeTo(CodedOutputStream.ArrayEncoder output) throws java.io.IOException;

    String serializingExceptionMessage(String target);
}
