#!/usr/bin/env bash
# Runs the given command with the stub server (stubs/server/stubserver/StubServer.java) listening on
# 127.0.0.1:18765, the port that pom.xml's surefire argLine gives the app as its HTTPS proxy.
# First it makes the server's certificate for the hosts the app names (stubs/server/tls/stub.p12)
# and the trust store that the app is run with (stubs/server/tls/trust.p12).
set -e
cd "$(dirname "$0")/.."
port=18765
tls=stubs/server/tls
rm -rf $tls
mkdir -p $tls
keytool -genkeypair -keystore $tls/stub.p12 -storepass stubpass -alias stub -keyalg RSA -keysize 2048 -validity 30 \
  -dname CN=stub -ext SAN=dns:api.fanyi.baidu.com,dns:config.app-vendor.example 2>/dev/null
keytool -exportcert -keystore $tls/stub.p12 -storepass stubpass -alias stub -file $tls/stub.cer 2>/dev/null
keytool -importcert -noprompt -keystore $tls/trust.p12 -storepass stubpass -alias stub -file $tls/stub.cer 2>/dev/null
java stubs/server/stubserver/StubServer.java $port &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 150); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
"$@"
