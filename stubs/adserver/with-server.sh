#!/usr/bin/env bash
# Runs the given command while the stand-in ad server (the static files in this folder) serves on
# localhost:18089, the address that res/values/ads.xml names.
set -u
cd "$(dirname "$0")/../.."
python3 -m http.server 18089 --bind 127.0.0.1 --directory stubs/adserver >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/18089) 2>/dev/null; do sleep 0.2; done
"$@"
