// Stand-in for com.firebase.jobdispatcher.JobParameters (firebase-jobdispatcher, not served): the
// job handed to JobService; the app reads nothing from it.
package com.firebase.jobdispatcher;

public class JobParameters {
}
