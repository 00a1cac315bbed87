#!/usr/bin/env bash
# Runs the given command with the stub server (stubs/server/StubServer.java) listening on
# 127.0.0.1:18765, the port that pom.xml's surefire argLine gives the app as its HTTP proxy.
set -e
cd "$(dirname "$0")/.."
port=18765
java stubs/server/StubServer.java $port &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 150); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
"$@"
