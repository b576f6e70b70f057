package com.talsarix;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Loads org.apache.http from httpclient rather than android-all's 15 legacy classes (https fails
 * otherwise), and the stand-in server (package server) once for the whole test JVM.
 */
public class TalsarixTestRunner extends RobolectricTestRunner {

    public TalsarixTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .doNotAcquirePackage("server.")
                .build();
    }
}
