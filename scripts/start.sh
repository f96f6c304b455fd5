#!/usr/bin/env bash
# The start command: builds the app, then runs it under Robolectric (its host here) and talks to it on stdin/stdout.
set -eu
cd "$(dirname "$0")/.."
mvn -B -q test-compile >&2
[ -f target/test-classpath.txt ] && [ target/test-classpath.txt -nt pom.xml ] || \
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore br.com.taldator.braletia.host.StartHost
