-- Stand-in for the contact_center tables another system owns; the classification
-- statistic (JQueueCallerRepository.selectCallClassificationStatistic) reads them by
-- name through the report connection. Only the columns that query reads.
CREATE DATABASE IF NOT EXISTS contact_center CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS contact_center.classification (
  id              INT NOT NULL AUTO_INCREMENT,
  classification  VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS contact_center.queue (
  id     INT NOT NULL AUTO_INCREMENT,
  queue  VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS contact_center.classification_groups_queue (
  classificationId  INT,
  queueId           INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;
