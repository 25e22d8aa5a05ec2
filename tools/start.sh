#!/bin/bash
# The start (README): builds the app and its host, then runs be.bravevia.plopsa.start.AppStart,
# which reads commands on standard input.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -XX:TieredStopAtLevel=1 \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" be.bravevia.plopsa.start.AppStart
