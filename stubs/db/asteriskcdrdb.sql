-- Stand-in for the Asterisk CDR database's table that the service reads
-- (databases/repository/JAsteriskCdrRepository.java). In production Asterisk
-- fills it; here it holds only the columns the queries use, for local runs and tests.
CREATE TABLE IF NOT EXISTS cdr_mirror (
  calldate     DATETIME NOT NULL,
  src          VARCHAR(80)  NOT NULL DEFAULT '',
  dst          VARCHAR(80)  NOT NULL DEFAULT '',
  channel      VARCHAR(80)  NOT NULL DEFAULT '',
  lastapp      VARCHAR(80)  NOT NULL DEFAULT '',
  lastdata     VARCHAR(200) NOT NULL DEFAULT '',
  billsec      INT          NOT NULL DEFAULT 0,
  disposition  VARCHAR(45)  NOT NULL DEFAULT '',
  linkedid     VARCHAR(150) NOT NULL DEFAULT '',
  sequence     INT          NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;
