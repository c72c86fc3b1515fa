// Stand-in for firebase-jobdispatcher, which no registry serves: what a JobService is run with.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
