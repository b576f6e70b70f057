#!/usr/bin/env bash
# The program's start: compiles, then runs com.talsarix.Start (src/test/java) on the test class
# path with surefire's JVM flags (the stand-in server's hosts file and trust store). It starts the
# stand-in server and the launcher activity under Robolectric, prints the screen that shows and
# writes target/screenshots/start.png. Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q "$@" test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/server/hosts \
  -Djavax.net.ssl.trustStore=stubs/server/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit \
  -Djavax.net.ssl.trustStoreType=PKCS12 \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" com.talsarix.Start
