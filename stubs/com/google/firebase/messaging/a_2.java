// Stand-in for Firebase Messaging (not served here): its shared token store (minified name a_2); no token is stored without the messaging service.
package com.google.firebase.messaging;

public class a_2 {
}
