#!/usr/bin/env bash
# Starts the program: the replacement server, then the app under Robolectric (see stubs/start/start/ProgramStart.java).
# Native graphics (the screenshot) only where the pinned native runtime has it: x86.
cd "$(dirname "$0")/.."
args=""
case "$(uname -m)" in x86_64|amd64) args="-Drobolectric.graphicsMode=NATIVE" ;; esac
mvn -B -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.args=$args" \
  -Dsurefire.printSummary=false -Dsurefire.useFile=false -DtrimStackTrace=true
