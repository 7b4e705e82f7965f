package com.google.android.play.core.tasks;

/**
 * Stand-in for the Play Core library's task listener, which no registry here serves.
 */
public interface OnSuccessListener<ResultT> {

    void onSuccess(ResultT result);
}
