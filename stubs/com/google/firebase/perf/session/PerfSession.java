// Stand-in for Firebase Performance (not served here): a performance session.
package com.google.firebase.perf.session;

public class PerfSession {
}
