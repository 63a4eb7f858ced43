#!/usr/bin/env bash
# Runs a command (the tests, the start) with the device stand-in up in its own network namespace
# (stubs/device-netns.sh), taken down again afterwards. Run as root.
#   stubs/with-device.sh mvn -B test
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath
stubs/device-netns.sh up "target/test-classes:$(cat target/test.classpath)"
trap 'stubs/device-netns.sh down' EXIT
"$@"
