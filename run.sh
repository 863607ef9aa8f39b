#!/usr/bin/env bash
# Builds the program and starts it (or another main class of the build, given as the first argument).
# Makes sure the local PostgreSQL answers and the database "posmanager" exists, and starts the
# stand-ins of the fiscalisation service (localhost:9081) and the Opera PMS interface
# (localhost:9082) unless something already answers there. The program runs in target/run, which
# holds the images it reads from its working folder.
set -euo pipefail
cd "$(dirname "$0")"
if ! pg_isready -h 127.0.0.1 -p 5432 -q; then
    pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | head -1)" main start
fi
psql -h 127.0.0.1 -U postgres -Atc "select 1 from pg_database where datname='posmanager'" | grep -q 1 \
    || createdb -h 127.0.0.1 -U postgres posmanager
mvn -B -q -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp="$PWD/target/classes:$(cat target/classpath.txt)"
mkdir -p target/run && cp -rn src/main/resources/images reports target/run/
cd target/run
(exec 3<>/dev/tcp/127.0.0.1/9081) 2>/dev/null || java -cp "$cp" hr.taltalix.standin.FiskalStandIn 9081 >fiskal.log 2>&1 &
(exec 3<>/dev/tcp/127.0.0.1/9082) 2>/dev/null || java -cp "$cp" hr.taltalix.standin.OperaPmsStandIn 9082 >opera.log 2>&1 &
main=${1:-hr.taltalix.posmanager.Posmanager}
shift || true
exec java --add-opens java.base/java.lang=ALL-UNNAMED -cp "$cp" "$main" "$@"
