#!/usr/bin/env bash
# The program's start (see README): starts the server stand-in as a process, then runs the app under
# Robolectric from KKApplication and its launcher ActivityWelcome through the welcome delay to the next
# screen, saving a PNG of each screen under target/screens and printing the texts on it.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile
gson=$(find ~/.m2/repository/com/google/code/gson/gson/2.10.1 -name 'gson-2.10.1.jar' | head -1)
java -cp "target/test-classes:$gson" stubserver.StubServer > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
mvn -B surefire:test -Dtest=StartProgram -Dsurefire.printSummary=false | sed -n '/^screen /,/^\[/p' | grep -v '^\['
ls target/screens/*.png
