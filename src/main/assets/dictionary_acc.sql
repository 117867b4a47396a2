CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT);
INSERT INTO words VALUES (1, 'Account', 'ఖాతా');
INSERT INTO words VALUES (2, 'Expense', 'ఖర్చు');
INSERT INTO words VALUES (3, 'Income', 'ఆదాయం');
INSERT INTO words VALUES (4, 'Balance', 'నిల్వ');
