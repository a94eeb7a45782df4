#!/bin/bash
# Gets MariaDB running on 127.0.0.1:3306 (installing Debian's mariadb-server if it is
# missing), then creates the service's databases and user and loads the stand-in tables.
set -e
cd "$(dirname "$0")/.."
pick() {
  for c in "mariadb -h 127.0.0.1 -P 3306 -u root" "mariadb -u root"; do
    if $c -e 'SELECT 1' >/dev/null 2>&1; then SQL="$c"; return 0; fi
  done
  return 1
}
if ! pick; then
  if [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
  fi
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --user=mysql --bind-address=127.0.0.1 --port=3306
  for i in $(seq 1 60); do pick && break; sleep 1; done
  pick
fi
$SQL <<'SQL'
CREATE DATABASE IF NOT EXISTS callcenter_report CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
CREATE DATABASE IF NOT EXISTS asteriskcdrdb CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
CREATE USER IF NOT EXISTS 'callcenter'@'localhost' IDENTIFIED BY 'callcenter';
CREATE USER IF NOT EXISTS 'callcenter'@'127.0.0.1' IDENTIFIED BY 'callcenter';
GRANT ALL ON callcenter_report.* TO 'callcenter'@'localhost', 'callcenter'@'127.0.0.1';
GRANT ALL ON asteriskcdrdb.* TO 'callcenter'@'localhost', 'callcenter'@'127.0.0.1';
GRANT ALL ON contact_center.* TO 'callcenter'@'localhost', 'callcenter'@'127.0.0.1';
SQL
$SQL asteriskcdrdb < stubs/db/asteriskcdrdb.sql
$SQL < stubs/db/contact_center.sql
