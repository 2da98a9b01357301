#!/bin/bash
# Starts the chat server stand-in (Debian's prosody, see prosody.cfg.lua beside this file) on
# 127.0.0.1:5222 for the chat module, makes the chat accounts, and waits until port 5222 answers.
# Installs prosody if it is missing. Safe to run again: a running server is kept, accounts are re-made.
# Data, pid and log: /tmp/looedu-chat (nothing tracked).
set -e
HERE="$(cd "$(dirname "$0")" && pwd)"
CFG="$HERE/prosody.cfg.lua"
RUN=/tmp/looedu-chat
DOMAIN=localhost
PASSWORD=123456   # BaseContents.DEFAULT_PWD, the chat password of every account

if ! command -v prosody >/dev/null 2>&1; then
  DEBIAN_FRONTEND=noninteractive apt-get install -y prosody >/dev/null \
    || { apt-get update >/dev/null && DEBIAN_FRONTEND=noninteractive apt-get install -y prosody >/dev/null; }
fi
mkdir -p "$RUN/data" "$RUN/certs"

port_open() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }

# accounts: every userId / user_id in the stub server's seed
SEED="$HERE/../server/seed.json"
if [ -f "$SEED" ]; then
  users="$(python3 - "$SEED" <<'PY'
import json, sys
def walk(o):
    if isinstance(o, dict):
        for k, v in o.items():
            if k in ("userId", "user_id") and isinstance(v, (str, int)):
                print(v)
            else:
                walk(v)
    elif isinstance(o, list):
        for v in o:
            walk(v)
walk(json.load(open(sys.argv[1], encoding="utf-8")))
PY
)"
fi
for u in $(echo "$users" | grep -v '^$' | sort -u); do
  prosodyctl --config "$CFG" register "$u" "$DOMAIN" "$PASSWORD" >/dev/null 2>&1 \
    || echo "chat server: could not make account $u" >&2
done

if ! port_open; then
  # the pid goes to $RUN/prosody.pid (pidfile in prosody.cfg.lua)
  setsid nohup prosody --config "$CFG" -F >>"$RUN/prosody.out" 2>&1 </dev/null &
  for i in $(seq 1 100); do
    port_open && break
    sleep 0.2
  done
fi
if port_open; then
  echo "chat server: prosody on 127.0.0.1:5222 (domain $DOMAIN), log $RUN/prosody.log"
else
  echo "chat server: prosody did not start, see $RUN/prosody.log and $RUN/prosody.out" >&2
  exit 1
fi
