package app.cloud;

/** The monitor CloudFetchHelper locks while it makes its one instance. */
final class CloudFetchLock {
    /**
     * Private and never called here, so no instance exists; only the class serves.
     */
    private CloudFetchLock() {
    }
}
