#!/usr/bin/env bash
# Builds the program and starts it (or another main class of the build, given as the first argument).
# Makes sure the local PostgreSQL answers and the database "posmanager" exists.
set -euo pipefail
cd "$(dirname "$0")"
if ! pg_isready -h 127.0.0.1 -p 5432 -q; then
    pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | head -1)" main start
fi
psql -h 127.0.0.1 -U postgres -Atc "select 1 from pg_database where datname='posmanager'" | grep -q 1 \
    || createdb -h 127.0.0.1 -U postgres posmanager
mvn -B -q -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
main=${1:-hr.taltalix.posmanager.Posmanager}
shift || true
exec java --add-opens java.base/java.lang=ALL-UNNAMED -cp "target/classes:$(cat target/classpath.txt)" "$main" "$@"
