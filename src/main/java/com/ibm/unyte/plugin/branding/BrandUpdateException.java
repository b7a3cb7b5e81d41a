package com.ibm.unyte.plugin.branding;

/**
 * Thrown when the brand could not be fetched from the update site or unpacked. The cause says why.
 */
public class BrandUpdateException extends Exception {

    public BrandUpdateException(Throwable cause) {
        super(cause);
    }
}
