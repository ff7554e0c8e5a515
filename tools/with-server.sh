#!/usr/bin/env bash
# Runs a command while the backend stand-in (stubs/server) listens on its port (R.string.server_url),
# then stops the server. Installs the server's packages first when they are missing.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
port=${PORT:-8765}
server=$root/stubs/server
[ -d "$server/node_modules" ] || npm ci --prefix "$server" --no-audit --no-fund --loglevel=error
mkdir -p "$root/target"
PORT=$port node "$server/server.js" > "$root/target/server.log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null || true' EXIT
for _ in $(seq 1 50); do
  (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break
  sleep 0.2
done
"$@"
