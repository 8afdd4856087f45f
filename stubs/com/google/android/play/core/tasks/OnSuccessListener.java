// Stand-in for Google Play Core in-app updates (play core, not served here): told the result of a successful task.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
