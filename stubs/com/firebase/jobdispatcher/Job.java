// Stand-in for firebase-jobdispatcher, which no registry serves: a job names the JobService that
// runs it and a tag.
package com.firebase.jobdispatcher;

public class Job {
    public final String service;
    public final String tag;

    Job(String service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public static class Builder {
        public final FirebaseJobDispatcher dispatcher;
        public String serviceClassName;
        public String tag;

        public Builder(FirebaseJobDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        /**
         * Skips the library's check, which throws when the tag or service is missing.
         */
        public Job build() {
            return new Job(serviceClassName, tag);
        }
    }
}
