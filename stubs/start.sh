#!/usr/bin/env bash
# Starts the stand-ins for outside services (S3, SMTP, SMS + FCM push) in the background; skips any whose port already listens.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p logs s3data

listening() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

GREENMAIL_JAR=lib/greenmail-standalone-2.1.13.jar

# S3 (s3rver) on 4569, bucket hpay-bucket; credentials S3RVER / S3RVER.
if ! listening 4569; then
  [ -d node_modules ] || npm ci --no-audit --no-fund
  nohup node node_modules/s3rver/bin/s3rver.js -d s3data -a 127.0.0.1 -p 4569 --silent \
    --configure-bucket hpay-bucket >logs/s3rver.log 2>&1 </dev/null &
fi

# SMTP (GreenMail) on 3025, no auth; mail readable over its API on 8025.
if ! listening 3025; then
  [ -f "$GREENMAIL_JAR" ] || mvn -q -B dependency:copy \
    -Dartifact=com.icegreen:greenmail-standalone:2.1.13 -DoutputDirectory=lib
  nohup java -Dgreenmail.setup.test.smtp -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.auth.disabled \
    -Dgreenmail.api.hostname=127.0.0.1 -Dgreenmail.api.port=8025 \
    -jar "$GREENMAIL_JAR" >logs/greenmail.log 2>&1 </dev/null &
fi

# SMS gateway + FCM push recorder on 9090.
if ! listening 9090; then
  RECORDER_PORT=9090 nohup node recorder.js >logs/recorder.log 2>&1 </dev/null &
fi

for entry in s3rver:4569 greenmail-smtp:3025 greenmail-api:8025 recorder:9090; do
  name=${entry%%:*} port=${entry##*:}
  for _ in $(seq 60); do listening "$port" && continue 2; sleep 1; done
  echo "stand-in $name did not come up on 127.0.0.1:$port (see stubs/logs/)" >&2
  exit 1
done
echo "stand-ins up: s3 127.0.0.1:4569, smtp 127.0.0.1:3025, mail api 127.0.0.1:8025, recorder 127.0.0.1:9090"
