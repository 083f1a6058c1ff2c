#!/usr/bin/env bash
# Parse's server for the Titanium Parse module (parse-server of package.json here, on PostgreSQL),
# on loopback, for the example `mvn -q test -Ptitanium` and its test.
#   start.sh start DIR PGPORT PORT   starts PostgreSQL (data in DIR/pg) and parse-server at
#                                    http://127.0.0.1:PORT/parse, waits until it answers, prints that URL
#   start.sh stop DIR                stops both and removes DIR
# The app id, client key and master key come from parse-server's own variables
# (PARSE_SERVER_APPLICATION_ID, PARSE_SERVER_CLIENT_KEY, PARSE_SERVER_MASTER_KEY).
# Events are stored by analytics.js over HTTP (this version's direct access can't route its save).
# initdb refuses root: as root, PostgreSQL runs as the user postgres (Debian's package makes it).
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
cmd="$1" dir="$2"
bin="$(dirname "$(command -v pg_ctl || ls /usr/lib/postgresql/*/bin/pg_ctl | tail -1)")"
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

if [ "$cmd" = stop ]; then
  [ -f "$dir/parse-server.pid" ] && kill "$(cat "$dir/parse-server.pid")" 2>/dev/null || true
  [ -d "$dir/pg" ] && as_pg "$bin/pg_ctl" -D "$dir/pg" -m fast -w stop >/dev/null 2>&1 || true
  rm -rf "$dir"
  exit 0
fi

pgport="$3" port="$4"
mkdir -p "$dir"
[ "$(id -u)" = 0 ] && chown postgres "$dir"
if [ ! -f "$dir/pg/PG_VERSION" ]; then
  as_pg "$bin/initdb" -D "$dir/pg" -U parse --auth=trust >"$dir/initdb.log"
fi
as_pg "$bin/pg_ctl" -D "$dir/pg" -l "$dir/pg.log" -w \
  -o "-h 127.0.0.1 -p $pgport -k ''" start >/dev/null

url="http://127.0.0.1:$port/parse"
PORT="$port" PARSE_SERVER_HOST=127.0.0.1 PARSE_SERVER_URL="$url" \
PARSE_SERVER_DATABASE_URI="postgres://parse@127.0.0.1:$pgport/postgres" \
PARSE_SERVER_ANALYTICS_ADAPTER="$here/analytics.js" PARSE_SERVER_LOGS_FOLDER="$dir/logs" \
PARSE_SERVER_DIRECT_ACCESS=false \
  nohup "$here/node_modules/.bin/parse-server" >"$dir/parse-server.log" 2>&1 &
echo $! >"$dir/parse-server.pid"
for _ in $(seq 120); do
  if node -e "fetch('$url/health').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))"; then
    echo "$url"; exit 0
  fi
  sleep 0.5
done
tail -5 "$dir/parse-server.log" >&2
exit 1
