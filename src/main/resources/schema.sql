CREATE TABLE IF NOT EXISTS consulting (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    manage_id VARCHAR(64),
    image_url VARCHAR(512),
    age VARCHAR(16),
    gender TINYINT,
    label_id VARCHAR(255),
    source VARCHAR(64),
    question TEXT,
    medical_advice TEXT,
    session_id VARCHAR(64),
    transfer TINYINT,
    transfer_session_id VARCHAR(64),
    user_name VARCHAR(64),
    user_account VARCHAR(64),
    user_id BIGINT,
    chat_state TINYINT,
    type TINYINT,
    sdk_account VARCHAR(128),
    sig VARCHAR(1024),
    consulting_date VARCHAR(10),
    remark VARCHAR(255),
    manage_label_id VARCHAR(64),
    evaluation_star TINYINT,
    evaluation_label_name VARCHAR(512),
    evaluation_content VARCHAR(1000),
    evaluation_time DATETIME,
    status TINYINT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_consulting_user (app_code, user_id, type, chat_state),
    KEY idx_consulting_session (session_id),
    KEY idx_consulting_transfer_session (transfer_session_id)
);

CREATE TABLE IF NOT EXISTS chat_list (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    manage_id VARCHAR(64),
    transfer_manage_id VARCHAR(64),
    state TINYINT,
    consulting_id BIGINT,
    type TINYINT,
    star_tag TINYINT,
    last_message TEXT,
    last_msg_time DATETIME,
    medical_advice TEXT,
    session_id VARCHAR(64),
    transfer TINYINT,
    transfer_session_id VARCHAR(64),
    chat_type TINYINT,
    user_name VARCHAR(64),
    chat_record TINYINT,
    sdk_account VARCHAR(128),
    sig VARCHAR(1024),
    transfer_remark VARCHAR(255),
    customer_msg_count INT DEFAULT 0,
    status TINYINT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_chat_list_consulting (consulting_id),
    KEY idx_chat_list_session (session_id),
    KEY idx_chat_list_manage (manage_id, state)
);

CREATE TABLE IF NOT EXISTS service_manage (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    manage_id VARCHAR(64),
    service_type TINYINT,
    is_greetings TINYINT,
    greetings_content VARCHAR(1000),
    is_end TINYINT,
    online_status TINYINT,
    manage_name VARCHAR(64),
    login_time DATETIME,
    status TINYINT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_service_manage (manage_id, app_code)
);

CREATE TABLE IF NOT EXISTS reply_count (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    manage_id VARCHAR(64),
    reply_count BIGINT NOT NULL DEFAULT 0,
    advice_count VARCHAR(20) NOT NULL DEFAULT '0',
    status TINYINT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_reply_count (app_code, manage_id)
);

CREATE TABLE IF NOT EXISTS evaluation_label (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    label_name VARCHAR(64),
    star_level VARCHAR(4),
    status TINYINT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS consulting_evaluation_label (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    consulting_id BIGINT,
    label_id BIGINT,
    status TINYINT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_consulting_evaluation_label (consulting_id)
);

CREATE TABLE IF NOT EXISTS the_label (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    label_name VARCHAR(64),
    use_count INT NOT NULL DEFAULT 0,
    status TINYINT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_the_label (app_code, label_name)
);

CREATE TABLE IF NOT EXISTS the_phrase (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    manage_id VARCHAR(64),
    content VARCHAR(1000),
    status TINYINT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS tenant (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64) NOT NULL,
    phone VARCHAR(32),
    status TINYINT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_tenant (app_code)
);

CREATE TABLE IF NOT EXISTS manage_team_member (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    label_id BIGINT,
    label_name VARCHAR(64),
    manage_id VARCHAR(64),
    manage_name VARCHAR(64),
    is_leader TINYINT NOT NULL DEFAULT 0,
    status TINYINT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS qa_base (
    id INT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64),
    question TEXT,
    answer TEXT,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
);
