-- Report database schema, run at start on the primary datasource (spring.sql.init).
-- Only the columns the code reads or writes; every table utf8mb4_unicode_ci, the
-- collation the JDBC URL pins for the session too. date_received stays DATETIME
-- without fractions (the service-level report cuts text out of it).

-- ---- Queue caller events (JQueueCallerRepository.java) ---------------------

CREATE TABLE IF NOT EXISTS queue_caller_join (
  _position           INT,
  linkedid            VARCHAR(150),
  _language           VARCHAR(255),
  accountcode         VARCHAR(255),
  uniqueId            VARCHAR(150),
  channel             VARCHAR(255),
  queue               VARCHAR(255),
  queue_description   VARCHAR(255),
  _count              INT,
  priority            INT,
  channel_state       INT,
  channel_state_desc  VARCHAR(255),
  exten               VARCHAR(255),
  caller_id_num       VARCHAR(255),
  caller_id_name      VARCHAR(255),
  context             VARCHAR(255),
  privilege           VARCHAR(255),
  date_received       DATETIME,
  callerIdNamePrefix  VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS queue_caller_leave (
  _position           INT,
  linkedid            VARCHAR(150),
  _language           VARCHAR(255),
  accountcode         VARCHAR(255),
  uniqueId            VARCHAR(150),
  channel             VARCHAR(255),
  queue               VARCHAR(255),
  queue_description   VARCHAR(255),
  _count              INT,
  priority            INT,
  channel_state       INT,
  channel_state_desc  VARCHAR(255),
  exten               VARCHAR(255),
  caller_id_num       VARCHAR(255),
  caller_id_name      VARCHAR(255),
  context             VARCHAR(255),
  privilege           VARCHAR(255),
  date_received       DATETIME,
  callerIdNamePrefix  VARCHAR(255),
  status              VARCHAR(255),   -- updateQueueCallerLeaveWithStatus
  bridge_channel      VARCHAR(255)    -- updateQueueCallerLeaveWithStatus
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS queue_caller_abandon (
  id                  BIGINT NOT NULL AUTO_INCREMENT,   -- read (getLong), paged with id > lastId
  _position           INT,
  original_position   INT,
  hold_time           INT,            -- seconds
  linkedid            VARCHAR(150),
  _language           VARCHAR(255),
  accountcode         VARCHAR(255),
  uniqueId            VARCHAR(150),
  channel             VARCHAR(255),
  queue               VARCHAR(255),
  queue_description   VARCHAR(255),
  priority            INT,
  channel_state       INT,
  channel_state_desc  VARCHAR(255),
  exten               VARCHAR(255),
  caller_id_num       VARCHAR(255),
  caller_id_name      VARCHAR(255),
  context             VARCHAR(255),
  privilege           VARCHAR(255),
  date_received       DATETIME,
  _type               VARCHAR(255),   -- 'QUEUE', 'URA', 'AVALIE', ...
  callerIdNamePrefix  VARCHAR(255),
  `option`            VARCHAR(255),   -- insertEventCallAbandon (reserved word, back-quoted by the code)
  user                VARCHAR(255),   -- insertEventCallAbandon
  extension           VARCHAR(255),   -- insertEventCallAbandon, selectCallAbandonByLastId
  description         VARCHAR(255),   -- insertEventCallAbandon
  statusCallBack      VARCHAR(255) DEFAULT 'NEW',  -- never set by the INSERTs; readers filter NEW/FAIL/RETURNING_CALL
  dateCallBack        DATETIME,
  agentCallBack       VARCHAR(255),
  extenCallBack       VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS queue_ring_noanswer (
  ringtime               DECIMAL(10,3),   -- written as milliseconds / 1000.00
  destExten              VARCHAR(255),
  destChannelStateDesc   VARCHAR(255),
  destUniqueId           VARCHAR(150),
  destConnectedLineNum   VARCHAR(255),
  destConnectedLineName  VARCHAR(255),
  destCallerIdName       VARCHAR(255),
  destCallerIdNum        VARCHAR(255),
  destContext            VARCHAR(255),
  destPriority           INT,
  destChannel            VARCHAR(255),
  destChannelState       INT,
  iface                  VARCHAR(255),
  destAccountCode        VARCHAR(255),
  language               VARCHAR(255),
  destLanguage           VARCHAR(255),
  linkedId               VARCHAR(150),
  destLinkedId           VARCHAR(150),
  accountcode            VARCHAR(255),
  channel                VARCHAR(255),
  uniqueId               VARCHAR(150),
  queue                  VARCHAR(255),
  queue_description      VARCHAR(255),
  memberName             VARCHAR(255),
  connectedLineNum       VARCHAR(255),
  connectedLineName      VARCHAR(255),
  priority               INT,
  channelState           INT,
  channelStateDesc       VARCHAR(255),
  exten                  VARCHAR(255),
  callerIdNum            VARCHAR(255),
  callerIdName           VARCHAR(255),
  context                VARCHAR(255),
  privilege              VARCHAR(255),
  date_received          DATETIME,
  callerIdNamePrefix     VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ---- Agent events (JQueueCallerAgentRepository.java) ------------------------

CREATE TABLE IF NOT EXISTS agent_called (
  queue                  VARCHAR(255),
  queue_description      VARCHAR(255),
  uniqueId               VARCHAR(150),
  memberName             VARCHAR(255),
  destExten              VARCHAR(255),
  destChannelStateDesc   VARCHAR(255),
  destUniqueId           VARCHAR(150),
  destConnectedLineNum   VARCHAR(255),
  destConnectedLineName  VARCHAR(255),
  destCallerIdNum        VARCHAR(255),
  destContext            VARCHAR(255),
  destPriority           INT,
  destChannel            VARCHAR(255),
  destChannelState       INT,
  iface                  VARCHAR(255),
  channel                VARCHAR(255),
  destAccountCode        VARCHAR(255),
  language               VARCHAR(255),
  destLanguage           VARCHAR(255),
  linkedId               VARCHAR(150),
  destLinkedId           VARCHAR(150),
  accountcode            VARCHAR(255),
  priority               INT,
  channelState           INT,
  channelStateDesc       VARCHAR(255),
  exten                  VARCHAR(255),
  callerIdNum            VARCHAR(255),
  callerIdName           VARCHAR(255),
  context                VARCHAR(255),
  privilege              VARCHAR(255),
  date_received          DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS agent_connect (
  holdTime               INT,            -- seconds
  ringtime               INT,            -- seconds; SUM()med as ring time in selectPerformanceAgent
  destExten              VARCHAR(255),
  destChannelStateDesc   VARCHAR(255),
  destUniqueId           VARCHAR(150),
  destConnectedLineNum   VARCHAR(255),
  destConnectedLineName  VARCHAR(255),
  destCallerIdNum        VARCHAR(255),
  destContext            VARCHAR(255),
  destPriority           INT,
  destChannel            VARCHAR(255),
  destChannelState       INT,
  iface                  VARCHAR(255),
  destAccountCode        VARCHAR(255),
  linkedId               VARCHAR(150),
  destLinkedId           VARCHAR(150),
  destLanguage           VARCHAR(255),
  language               VARCHAR(255),
  accountcode            VARCHAR(255),
  channel                VARCHAR(255),
  uniqueId               VARCHAR(150),
  queue                  VARCHAR(255),
  queue_description      VARCHAR(255),
  memberName             VARCHAR(255),
  priority               INT,
  channelState           INT,
  channelStateDesc       VARCHAR(255),
  exten                  VARCHAR(255),
  callerIdNum            VARCHAR(255),
  callerIdName           VARCHAR(255),
  context                VARCHAR(255),
  privilege              VARCHAR(255),
  date_received          DATETIME,
  callerIdNamePrefix     VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS agent_complete (
  id                     BIGINT NOT NULL AUTO_INCREMENT,  -- read (getLong), updated WHERE id = / id IN
  holdTime               INT,            -- seconds
  talkTime               INT,            -- seconds
  reason                 VARCHAR(255),
  destExten              VARCHAR(255),
  destChannelStateDesc   VARCHAR(255),
  destUniqueId           VARCHAR(150),
  destConnectedLineNum   VARCHAR(255),
  destConnectedLineName  VARCHAR(255),
  destCallerIdNum        VARCHAR(255),
  destContext            VARCHAR(255),
  destPriority           INT,
  destChannel            VARCHAR(255),
  destChannelState       INT,
  iface                  VARCHAR(255),
  destAccountCode        VARCHAR(255),
  language               VARCHAR(255),
  destLanguage           VARCHAR(255),
  linkedId               VARCHAR(150),
  destLinkedId           VARCHAR(150),
  accountcode            VARCHAR(255),
  channel                VARCHAR(255),
  uniqueId               VARCHAR(150),
  queue                  VARCHAR(255),
  queue_description      VARCHAR(255),
  memberName             VARCHAR(255),
  priority               INT,
  channelState           INT,
  channelStateDesc       VARCHAR(255),
  exten                  VARCHAR(255),
  callerIdNum            VARCHAR(255),
  callerIdName           VARCHAR(255),
  context                VARCHAR(255),
  privilege              VARCHAR(255),
  verify_talk_time       TINYINT(1) NOT NULL DEFAULT 0,
  date_received          DATETIME,       -- completion time; must stay fsp 0 (SUBSTRING(...,22) in JReportServiceLevelRepository)
  callerIdNamePrefix     VARCHAR(255),
  answeredDate           DATETIME,       -- date_received - talkTime, written by the INSERT/UPDATE
  call_classification    VARCHAR(255),   -- NULL = unclassified
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ---- Queue member login/logout/pause (JQueueAgentRepository.java) -----------

CREATE TABLE IF NOT EXISTS queue_member_login (
  membership         VARCHAR(255),
  penalty            INT,
  callsTaken         INT,      -- camelCase here, calls_taken in the other two tables (as the code writes it)
  lastCall           BIGINT,   -- camelCase here, last_call in the other two tables
  status             INT,
  paused             TINYINT(1),
  stateinterface     VARCHAR(255),
  _interface         VARCHAR(255),
  ringinuse          TINYINT(1),
  queue              VARCHAR(255),
  queue_description  VARCHAR(255),
  member_name        VARCHAR(255),
  privilege          VARCHAR(255),
  date_received      DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS queue_member_logout (
  membership         VARCHAR(255),
  penalty            INT,
  calls_taken        INT,
  last_call          BIGINT,
  status             INT,
  paused             TINYINT(1),
  stateinterface     VARCHAR(255),
  _interface         VARCHAR(255),
  ringinuse          TINYINT(1),
  queue              VARCHAR(255),
  queue_description  VARCHAR(255),
  member_name        VARCHAR(255),
  privilege          VARCHAR(255),
  date_received      DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS queue_member_paused (
  membership         VARCHAR(255),
  calls_taken        INT,
  last_call          BIGINT,
  penalty            INT,
  status             INT,
  ringinuse          TINYINT(1),
  iface              VARCHAR(255),   -- iface here, _interface in login/logout
  stateinterface     VARCHAR(255),
  incall             TINYINT(1),
  pausedreason       VARCHAR(255),
  paused             TINYINT(1),     -- read as paused=1
  reason             VARCHAR(255),
  queue              VARCHAR(255),
  queue_description  VARCHAR(255),
  member_name        VARCHAR(255),
  privilege          VARCHAR(255),
  date_received      DATETIME,
  timeReasonPause    BIGINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ---- Queue descriptions (JQueuesDescriptionsRepository.java) ----------------

CREATE TABLE IF NOT EXISTS queues_description (
  id           INT NOT NULL AUTO_INCREMENT,  -- read with getInt("id")
  queue        VARCHAR(255),
  description  VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ---- ANS protocol (JAnsRepository.java) -------------------------------------

CREATE TABLE IF NOT EXISTS ans_protocol (
  id           BIGINT NOT NULL AUTO_INCREMENT,        -- generated key read by saveAnsProtocol
  ansProtocol  VARCHAR(50),                           -- e.g. '1111112022060700001'
  linkedid     VARCHAR(150),
  idGroupAns   INT,                                   -- Character.getNumericValue(), may be -1
  queue        VARCHAR(255),
  callType     INT,                                   -- 0 originated / 1 received
  callDate     DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,  -- read but never written by the code
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ---- Tracked (originated) calls (JTrackerActiveRepository.java) -------------

CREATE TABLE IF NOT EXISTS tracked_active_calls (
  id                  BIGINT NOT NULL AUTO_INCREMENT,  -- generated key read by saveTrackedActiveCall
  memberName          VARCHAR(255),
  extension           VARCHAR(255),
  destination         VARCHAR(255),
  route               VARCHAR(255),
  callClassification  VARCHAR(255),
  queue               VARCHAR(255),
  queueDescription    VARCHAR(255),
  callDate            DATETIME,
  answeredDate        DATETIME,
  hangupDate          DATETIME,
  talkTime            INT,
  holdTime            INT,
  callStatus          INT,           -- 1 answered / 2 not answered
  linkedid            VARCHAR(150),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ---- Dialer (JDialerRepository.java) ----------------------------------------

CREATE TABLE IF NOT EXISTS campaigns (
  campaignKey       VARCHAR(255) NOT NULL,   -- '<epoch seconds>___<name>'; key needed by ON DUPLICATE KEY UPDATE
  name              VARCHAR(255),
  creationDate      DATETIME,
  totalContacts     INT,
  queue             VARCHAR(255),
  queueDescription  VARCHAR(255),
  PRIMARY KEY (campaignKey)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS dialer_calls (
  id                    BIGINT NOT NULL AUTO_INCREMENT,  -- generated key read by saveDialerCall
  campaignKey           VARCHAR(255),
  campaign              VARCHAR(255),
  campaignCreationDate  DATETIME,
  contactKey            VARCHAR(255),   -- '<mailingId>___<name>___<mainPhoneNumber>'
  contactName           VARCHAR(255),
  mainPhoneNumber       VARCHAR(255),
  dialedPhoneNumber     VARCHAR(255),
  queue                 VARCHAR(255),
  queueDescription      VARCHAR(255),
  memberName            VARCHAR(255),
  extension             VARCHAR(255),
  callDate              DATETIME,
  talkTime              INT,
  callStatus            INT,            -- 1 answered / 2 not answered
  callClassification    VARCHAR(255),
  attempt               INT,
  linkedid              VARCHAR(150),   -- may be '' (queries filter linkedid != '')
  address               VARCHAR(255),
  number                VARCHAR(255),
  complement            VARCHAR(255),
  district              VARCHAR(255),
  city                  VARCHAR(255),
  state                 VARCHAR(255),
  country               VARCHAR(255),
  zipcode               VARCHAR(255),   -- written as "zipcode" here, "zipCode" in dialer_agents_refusals (same thing: case-insensitive)
  cpf                   VARCHAR(255),
  cnpj                  VARCHAR(255),
  email                 VARCHAR(255),
  responsibleContact    VARCHAR(255),
  codeContact           VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

CREATE TABLE IF NOT EXISTS dialer_agents_refusals (
  id                    BIGINT NOT NULL AUTO_INCREMENT,  -- generated key read by saveAgentRefusal; ORDER BY id
  campaignKey           VARCHAR(255),
  campaign              VARCHAR(255),
  campaignCreationDate  DATETIME,
  contactKey            VARCHAR(255),
  contactName           VARCHAR(255),
  mainPhoneNumber       VARCHAR(255),
  dialedPhoneNumber     VARCHAR(255),
  queue                 VARCHAR(255),
  queueDescription      VARCHAR(255),
  memberName            VARCHAR(255),
  extension             VARCHAR(255),
  callDate              DATETIME,       -- written callDate, read calldate (same column)
  attempt               INT,
  address               VARCHAR(255),
  number                VARCHAR(255),
  complement            VARCHAR(255),
  district              VARCHAR(255),
  city                  VARCHAR(255),
  state                 VARCHAR(255),
  country               VARCHAR(255),
  zipCode               VARCHAR(255),
  cpf                   VARCHAR(255),
  cnpj                  VARCHAR(255),
  email                 VARCHAR(255),
  responsibleContact    VARCHAR(255),
  codeContact           VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;

-- ---- Public access tokens (JPA entity JPublicAccessToken) ------------------

CREATE TABLE IF NOT EXISTS public_access_token (
  name             VARCHAR(100) NOT NULL,   -- @Id (JpaRepository<JPublicAccessToken, String>, findById(name))
  value            VARCHAR(255) NOT NULL,   -- findByValue -> Optional, so unique
  visible          BIT(1) NOT NULL DEFAULT b'0',  -- getVisible() is unboxed in JSpringSecurityConfig
  expiration_date  DATETIME NULL,           -- java.util.Date, may be null for visible tokens
  PRIMARY KEY (name),
  UNIQUE KEY uk_public_access_token_value (value)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci;
