#!/usr/bin/env bash
# Starts the app: the backend stand-in, then SplashActivity under Robolectric (AppLauncher), which
# prints the screens it passes through.
cd "$(dirname "$0")/.." && exec bash tools/with-server.sh \
  mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
