// Stand-in for protobuf-lite's ProtobufList (a repeated field).
package unnamed;

import java.util.ArrayList;

public class ProtoList extends ArrayList<Object> {
}
